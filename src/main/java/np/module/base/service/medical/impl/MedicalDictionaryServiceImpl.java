/*
 * Serves dictionary entries used by medical cases: paged listings, option lists, lookup by code
 * and counts of related cases. Two dictionary types, recipe names and herb names, are paged by the
 * prescription and herb services. Every other type is paged from the dictionary table itself, with
 * each creator id swapped for the user's name and a related-case count attached. The counts come
 * from this class's rule query for RULES and from the case service for all other types.
 */
package np.module.base.service.medical.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.dal.dataobject.medical.MedicalDictionaryDO;
import np.module.base.dal.mapper.medical.MedicalDictionaryMapper;
import np.module.base.enums.medical.MedicalDictTypeEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.medical.MedicalDictionaryService;
import np.module.base.service.prescription.HerbLibService;
import np.module.base.service.prescription.PrescriptionLibService;
import np.module.system.controller.admin.medical.vo.MedicalDictParamVO;

import org.springframework.stereotype.Service;

/**
 *  服务实现类
 */
@Service
public class MedicalDictionaryServiceImpl extends ServiceImpl<MedicalDictionaryMapper, MedicalDictionaryDO> implements MedicalDictionaryService {
    @Resource
    private MedicalDictionaryMapper medicalDictMapper;

    @Resource
    private HospitalUserService userService;
    @Resource
    private PrescriptionLibService prescriptionService;
    @Resource
    private HerbLibService herbLibService;

    @Resource
    private MedicalCaseService medicalCaseService;
    @Override
    public PageResult<MedicalDictRespDTO> queryPageList(MedicalDictListReqDTO reqDTO) {
        MedicalDictTypeEnum byName = MedicalDictTypeEnum.getByName(reqDTO.getType());
        // Recipe-name and herb-name types return straight from their own services, so the
        // enrichment below never applies to them.
        if(MedicalDictTypeEnum.RECIPE_NAME == byName){
            return prescriptionService.queryMedicalDictPageList(reqDTO);
        }
        if(MedicalDictTypeEnum.CHINESE_MEDICINE_NAME == byName){
            return herbLibService.queryMedicalDictPageList(reqDTO);
        }
        Page<MedicalDictionaryDO> page = medicalDictMapper.getPageByParam(MedicalDictParamVO.builder()
                .name(reqDTO.getName()).type(reqDTO.getType()).pageNo(reqDTO.getPageNo()).pageSize(reqDTO.getPageSize()).build());
        if(page != null && page.getRecords() != null && !page.getRecords().isEmpty()){
            // Creators with empty values are skipped, but every code is collected so each row can
            // get a count.
            List<String> creators = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            for(MedicalDictionaryDO mddo : page.getRecords()){
                if(StringUtil.isNotEmpty(mddo.getCreator())){
                    creators.add(mddo.getCreator());
                }
                codes.add(mddo.getCode());
            }
            Map<String, UserInfoRespDTO> userMap = userService.mapByIds(creators);
            Map<String, Integer> relatedCountMap;
            // RULES counts come from the dictionary mapper's rule query; every other type asks the
            // case service with the type and codes.
            if(MedicalDictTypeEnum.RULES == byName){
                relatedCountMap = mapMedicalCountByCodes(codes,byName);
            }else{
                relatedCountMap = medicalCaseService.mapCountByTypeAndIds(byName, codes);
            }
            return new PageResult<>(page.getRecords().stream().map(mddo -> {
                MedicalDictRespDTO dto = BeanUtils.toBean(mddo, MedicalDictRespDTO.class);
                // If the creator is not found among the users, the raw creator value copied from
                // the row is kept.
                if(StringUtil.isNotEmpty(mddo.getCreator()) && userMap.containsKey(mddo.getCreator())){
                    dto.setCreator(userMap.get(mddo.getCreator()).getName());
                }
                // Codes with no count entry show 0 rather than null.
                dto.setRelatedCaseCount(relatedCountMap.getOrDefault(mddo.getCode(), 0));
                return dto;
            }).toList(), page.getTotal());
        }
        // A null page or a page with no records both give an empty result.
        return PageResult.empty();
    }

    @Override
    public List<OptionRespDTO> getMedicalDictOption(MedicalDictListReqDTO reqDTO) {
        // Only entries with status "1" become options, each with the name as label and the code as
        // value.
        return medicalDictMapper.listByParam(MedicalDictParamVO.builder().name(reqDTO.getName()).type(reqDTO.getType()).status("1").build())
                .stream()
                .map(mddo -> {
                    return OptionRespDTO.builder().label(mddo.getName()).value(mddo.getCode()).build();
                }).toList();
    }

    @Override
    public Map<String, MedicalDictionaryDO> mapByCodes(List<String> codeList) {
        if (codeList == null || codeList.isEmpty()) {
            return Map.of();
        }
        // Collectors.toMap throws IllegalStateException if two entries share a code.
        return medicalDictMapper.listByParam(MedicalDictParamVO.builder().codeList(codeList).build())
                .stream().collect(Collectors.toMap(MedicalDictionaryDO::getCode, mddo -> mddo));
    }

    @Override
    public Map<String, Integer> mapMedicalCountByCodes(List<String> codeList,MedicalDictTypeEnum type) {
        if (codeList == null || codeList.isEmpty()) {
            return Map.of();
        }
        List<OptionRespDTO> options = new ArrayList<>();
        // Only the RULES type has a count query, so any other type ends with an empty map.
        if(MedicalDictTypeEnum.RULES == type){
            options.addAll( medicalDictMapper.getMedicalRuleCountByIds(codeList));
        }
        if(options.isEmpty()){
            return Map.of();
        }
        Map<String, Integer> countMap = new HashMap<>();
        for (OptionRespDTO dto : options) {
            // Each option maps its label to its value parsed as an integer, e.g. value "3" stores
            // 3. A value that fails to parse, including null, stores 0, and a repeated label keeps
            // the later value.
            try{
                countMap.put(dto.getLabel(), Integer.valueOf(dto.getValue()));
            }catch (Exception e){
                countMap.put(dto.getLabel(), 0);
            }

        }
        return countMap;
    }
}
