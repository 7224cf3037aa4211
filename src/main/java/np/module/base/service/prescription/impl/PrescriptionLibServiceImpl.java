/*
 * Manages the prescription library: looking prescriptions up by id, name or pattern code, creating
 * them together with their herb lists, and building option lists and paged dictionary views.
 * Saving first tries the caller's name-keyed map, then the database, and inserts a new row only
 * when neither finds a match. Detail queries load the library row and then fetch its herb rows
 * through PrescriptionHerbRefService, keyed by the prescription id. The paged dictionary view adds
 * creator user names and related case counts, which it fetches in bulk for the whole page.
 */
package np.module.base.service.prescription.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.common.pojo.PageResult;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.api.prescription.dto.resp.PrescriptionDetailRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.prescription.PrescriptionLibDO;
import np.module.base.dal.mapper.prescription.PrescriptionLibMapper;
import np.module.base.enums.medical.MedicalDictTypeEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.prescription.PrescriptionHerbRefService;
import np.module.base.service.prescription.PrescriptionLibService;
import np.module.system.controller.admin.prescription.vo.HerbParamVO;
import np.module.system.controller.admin.prescription.vo.SavePrescriptionParamVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PrescriptionLibServiceImpl
    extends ServiceImpl<PrescriptionLibMapper, PrescriptionLibDO>
    implements PrescriptionLibService {
  @Resource private PrescriptionHerbRefService prescriptionHerbRefService;
  @Resource private PrescriptionLibMapper prescriptionLibMapper;
  @Resource private HospitalUserService userService;
  @Resource private MedicalCaseService medicalCaseService;

  @Override
  public Map<String, PrescriptionLibDO> mapByIds(List<String> ids) {
    if (null == ids || ids.isEmpty()) {
      return Map.of();
    }
    // Collectors.toMap without a merge function throws IllegalStateException if two rows share an
    // id.
    return listByIds(ids).stream()
        .collect(Collectors.toMap(PrescriptionLibDO::getId, pldo -> pldo));
  }

  @Override
  public Map<String, PrescriptionLibDO> mapByNames(List<String> nameList) {
    if (null == nameList || nameList.isEmpty()) {
      return Map.of();
    }
    // The merge function keeps the first row met for a name, so duplicate names collapse to one
    // entry instead of throwing.
    return list(new LambdaQueryWrapper<PrescriptionLibDO>().in(PrescriptionLibDO::getName, nameList))
        .stream()
        .collect(
            Collectors.toMap(
                PrescriptionLibDO::getName, pldo -> pldo, (pldo, pldo1) -> pldo));
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public String savePrescriptionByParamVO(SavePrescriptionParamVO reqDTO) {
    // Passing a null map skips the in-memory name lookup, so the database query is the only way an
    // existing entry is found.
    return savePrescriptionByParamVO(reqDTO, null);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public String savePrescriptionByParamVO(
      SavePrescriptionParamVO reqDTO, Map<String, PrescriptionLibDO> recipeLibMap) {
    // A request with neither a name nor an id cannot match or create anything, so it returns null.
    if (StringUtil.isEmpty(reqDTO.getName()) && StringUtil.isEmpty(reqDTO.getId())) {
      return null;
    }
    // A name hit in the caller's map returns that id without querying, which lets batch callers
    // avoid repeated lookups.
    if (null != recipeLibMap
        && StringUtil.isNotEmpty(reqDTO.getName())
        && recipeLibMap.containsKey(reqDTO.getName())) {
      return recipeLibMap.get(reqDTO.getName()).getId();
    }
    // Each eq applies only when its value is non-empty, so name "A" with an empty id yields just
    // name = 'A'. With both set, a match on either the name or the id wins, and limit 1 keeps
    // getOne from failing on multiple rows.
    PrescriptionLibDO one =
        getOne(
            new LambdaQueryWrapper<PrescriptionLibDO>()
                .eq(
                    StringUtil.isNotEmpty(reqDTO.getName()),
                    PrescriptionLibDO::getName,
                    reqDTO.getName())
                .or()
                .eq(
                    StringUtil.isNotEmpty(reqDTO.getId()),
                    PrescriptionLibDO::getId,
                    reqDTO.getId())
                .last("limit 1"));
    if (null != one && StringUtil.isNotEmpty(one.getId())) {
      return one.getId();
    }
    // Only a named request with at least one herb creates a new entry; an unmatched id alone
    // returns null.
    if (StringUtil.isEmpty(reqDTO.getName())
        || reqDTO.getHerbList() == null
        || reqDTO.getHerbList().isEmpty()) {
      return null;
    }
    PrescriptionLibDO recipeLibDO = new PrescriptionLibDO();
    // The id is generated up front because the herb references are saved under it before the
    // library row is inserted. Both writes share the transaction, so an exception in save rolls
    // back the references.
    recipeLibDO.setId(IdUtil.fastSimpleUUID());
    recipeLibDO.setName(reqDTO.getName());
    recipeLibDO.setType(reqDTO.getType());
    recipeLibDO.setPatternCode(reqDTO.getPatternCode());
    recipeLibDO.setCreator(reqDTO.getUserId());
    recipeLibDO.setCreateTime(LocalDateTime.now());

    prescriptionHerbRefService.saveOrUpdateByPrescriptionId(
        recipeLibDO.getId(), reqDTO.getHerbList());
    save(recipeLibDO);
    return recipeLibDO.getId();
  }

  @Override
  public List<OptionRespDTO> queryPrescriptionOptions(String keywords, String patternCode) {
    // Only rows with status "1" are offered, and the pattern and keyword filters are added only
    // when those arguments are present.
    return list(
            new LambdaQueryWrapperX<PrescriptionLibDO>()
                .eq(PrescriptionLibDO::getStatus, "1")
                .eqIfPresent(PrescriptionLibDO::getPatternCode, patternCode)
                .likeIfPresent(PrescriptionLibDO::getName, keywords))
        .stream()
        .map(
            pldo ->
                OptionRespDTO.builder().label(pldo.getName()).value(pldo.getId()).build())
        .toList();
  }

  @Override
  public PrescriptionDetailRespDTO queryPrescriptionById(String prescriptionId) {
    if (StringUtil.isEmpty(prescriptionId)) {
      return null;
    }
    PrescriptionLibDO byId = getById(prescriptionId);
    if (null == byId || StringUtil.isEmpty(byId.getId())) {
      return null;
    }
    // Herb details come from the reference service, filtered by this prescription as target.
    var detailListByParamVO =
        prescriptionHerbRefService.getDetailListByParamVO(
            HerbParamVO.builder().targetId(prescriptionId).build());
    PrescriptionDetailRespDTO dto = new PrescriptionDetailRespDTO();
    dto.setId(byId.getId());
    dto.setName(byId.getName());
    dto.setHerbList(detailListByParamVO);
    return dto;
  }

  @Override
  public PageResult<MedicalDictRespDTO> queryMedicalDictPageList(MedicalDictListReqDTO reqDTO) {
    LambdaQueryWrapperX<PrescriptionLibDO> x =
        new LambdaQueryWrapperX<PrescriptionLibDO>()
            .likeIfPresent(PrescriptionLibDO::getName, reqDTO.getName());
    Page<PrescriptionLibDO> page =
        prescriptionLibMapper.selectPage(new Page<>(reqDTO.getPageNo(), reqDTO.getPageSize()), x);
    // An empty page returns PageResult.empty() and skips the case count and user lookups.
    if (null != page && null != page.getRecords()  && !page.getRecords().isEmpty()) {
      List<String> libId = new ArrayList<>();
      List<String> creator = new ArrayList<>();
      for (PrescriptionLibDO pldo : page.getRecords()) {
        // Creator ids are deduplicated so each user is requested once, and blank creators are left
        // out.
        if (StringUtil.isNotEmpty(pldo.getCreator()) && !creator.contains(pldo.getCreator())) {
          creator.add(pldo.getCreator());
        }
        libId.add(pldo.getId());
      }
      // Case counts are fetched for the page's ids as RECIPE_NAME entries and keyed by library id.
      Map<String, Integer> caseMap =
          medicalCaseService.mapCountByTypeAndIds(MedicalDictTypeEnum.RECIPE_NAME, libId);
      Map<String, HospitalUserDO> mapByIds = userService.getUserMapByIds(creator);
      return new PageResult<>(
          page.getRecords().stream()
              .map(
                  pldo -> {
                    MedicalDictRespDTO dto = new MedicalDictRespDTO();
                    dto.setCode(pldo.getId());
                    dto.setType(MedicalDictTypeEnum.RECIPE_NAME);
                    dto.setName(pldo.getName());
                    // When a creator is blank or not found, the creator name stays unset rather
                    // than failing.
                    if (StringUtil.isNotEmpty(pldo.getCreator())
                        && mapByIds.containsKey(pldo.getCreator())) {
                      dto.setCreator(mapByIds.get(pldo.getCreator()).getUserName());
                    }
                    // Prescriptions with no entry in the count map keep the DTO's default count.
                    if (caseMap.containsKey(pldo.getId())) {
                      dto.setRelatedCaseCount(caseMap.get(pldo.getId()));
                    }
                    dto.setStatus(pldo.getStatus());
                    dto.setCreateTime(pldo.getCreateTime());
                    return dto;
                  })
              .toList(),
          page.getTotal());
    }
    return PageResult.empty();
  }

  @Override
  public PrescriptionDetailRespDTO queryPrescriptionByPatternCode(String patternCode) {
    if (StringUtil.isEmpty(patternCode)) {
      return null;
    }
    // Several rows may share a pattern code; ordering by createTime descending returns the newest.
    PrescriptionLibDO one =
        getOne(
            new LambdaQueryWrapper<PrescriptionLibDO>()
                .eq(PrescriptionLibDO::getPatternCode, patternCode)
                .orderByDesc(PrescriptionLibDO::getCreateTime)
                .last("limit 1"));
    if (null == one || StringUtil.isEmpty(one.getId())) {
      return null;
    }
    var detailListByParamVO =
        prescriptionHerbRefService.getDetailListByParamVO(
            HerbParamVO.builder().targetId(one.getId()).build());
    PrescriptionDetailRespDTO dto = new PrescriptionDetailRespDTO();
    dto.setId(one.getId());
    dto.setName(one.getName());
    dto.setHerbList(detailListByParamVO);
    return dto;
  }
}
